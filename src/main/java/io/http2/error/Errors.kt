/*
 * Sealed set of runtime exceptions, each with an integer code (default -1), a message and an
 * optional cause, so callers can branch exhaustively on error kind.
 */
package io.http2.error

sealed class Errors(val code:Int = -1,msg:String = "",throwable: Throwable? = null):
    RuntimeException(msg,throwable){
    class ConnectFailedException(code:Int =  -1,msg:String = "",throwable: Throwable? = null):Errors(code,msg,throwable)
    class ServerResponseException(code:Int =  -1,msg:String = "",throwable: Throwable? = null):Errors(code,msg,throwable)
    class ClientRequestException(code:Int =  -1,msg:String = "",throwable: Throwable? = null):Errors(code,msg,throwable)
    /**
     * Open so AuthorizationException can extend it; a when branch needs to check
     * AuthorizationException first to tell the two apart.
     */
    open class ApiResponseException(code:Int = -1,msg:String = "",throwable: Throwable? = null):Errors(code,msg,throwable)
    class AuthorizationException(code:Int =  -1,msg:String = "",throwable: Throwable? = null) : ApiResponseException(code,msg,throwable)
}
