package topright

/**
 * The top-right button as the page's controlTopRightBtn call names it (showType, showText,
 * clickAction): the same setting the browser screen reads as [TopRightControlBean].
 */
class TopRightBtnConfig : TopRightControlBean() {
    var showType: Int
        get() = type
        set(value) {
            type = value
        }

    var showText: String?
        get() = title
        set(value) {
            title = value
        }

    var clickAction: String?
        get() = url
        set(value) {
            url = value
        }
}
