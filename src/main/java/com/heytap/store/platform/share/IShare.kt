package com.heytap.store.platform.share

import android.app.Activity

/** One overseas share channel (Facebook, Twitter, WhatsApp); ShareImpl picks it by the entity's platform. */
interface IShare {
    fun share(activity: Activity, entity: ShareEntity, listener: IShareListener?)
}
