package io.http.use.service

/** An implementation of the API service [S]. */
interface ApiServiceImpl<S>

/** Makes the implementations [I] of the API service [S] (SingletonInstanceProvider). */
interface ApiServiceImplCompanion<S, I : ApiServiceImpl<S>> {
    fun newInstance(): I
}
