/*
 * Identifies a tracked event by group and id, with value equality so keys work in hash maps and
 * sets.
 */
package app.track

class EventKey(val eventGroup: String, val eventId: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals a base instance.
        if (other?.javaClass != javaClass) return false

        other as EventKey

        if (eventGroup != other.eventGroup) return false
        if (eventId != other.eventId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventGroup.hashCode()
        result = 31 * result + eventId.hashCode()
        return result
    }

    override fun toString(): String = "TrackEvent(eventGroup=$eventGroup, eventId=$eventId)"
}
