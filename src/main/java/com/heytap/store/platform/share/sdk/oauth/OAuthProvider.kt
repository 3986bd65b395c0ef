package com.heytap.store.platform.share.sdk.oauth

import com.heytap.store.platform.share.factory.method.ServiceProvider

/** Builds the service of one sign-in. */
interface OAuthProvider<Service> : ServiceProvider<Service>
