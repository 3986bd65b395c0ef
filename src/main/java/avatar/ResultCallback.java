package avatar;

/** Hears the result of an AvatarRequester request; both default to ignoring it. */
public interface ResultCallback {
    default void onResult(Object result) {
    }

    default void onError(Throwable error) {
    }
}
