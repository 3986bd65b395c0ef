package callback;

/**
 * Receives the answer of an account request (an entity, a token, an ssoid or a login flag).
 */
public interface AccountCallback<T> {
    void onResponse(T t);
}
