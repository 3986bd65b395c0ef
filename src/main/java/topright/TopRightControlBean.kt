package topright

/**
 * What the web page's top-right button shows and opens: type 0 hides it, 2 shows [title] as text,
 * 3 the detail icon, 4 the scan icon; a tap opens [url]. A new bean (type 0) resets the button.
 */
open class TopRightControlBean {
    var type: Int = 0
    var title: String? = null
    var url: String? = null
}
