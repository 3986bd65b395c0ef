package com.heytap.store.platform.share.sdk.share

import com.heytap.store.platform.share.factory.method.ServiceProvider

/** Builds the service of one share. */
interface ShareProvider<Service> : ServiceProvider<Service>
