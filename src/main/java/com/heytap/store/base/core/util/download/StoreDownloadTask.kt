/*
 * Downloads a file through the DownLoadTask base class. When the save path contains
 * FileUtils.PDF_FILE, it instead writes the body through a file descriptor opened on a download
 * URI. Cancellation and progress are checked in the save callback, and both are reported back
 * through the base class's fail and progress calls.
 */
package com.heytap.store.base.core.util.download

import com.heytap.store.platform.tools.FileUtils
import okhttp3.ResponseBody

/**
 * 文件下载任务
 */
class StoreDownloadTask : DownLoadTask {

    constructor(fileUrl: String?, isNeedBreakPointDownLoad: Boolean, listener: DownLoadTask.DownLoadListener<*>?):super(fileUrl,isNeedBreakPointDownLoad,listener)

    protected override fun downloadNormalFile(
        responseBody: ResponseBody?,
        totalLength: Long
    ):Boolean {
        // Paths without the PDF marker keep the base class behaviour unchanged.
        if(!fileSavePath.contains(FileUtils.PDF_FILE)){
            return super.downloadNormalFile(responseBody, totalLength)
        }
        val time = responseBody!!.contentLength()
        var result = false
        val save = CommonSaveFileTask.newInstance()
        // The save path is replaced before writing, so later reads of fileSavePath see the store
        // download folder.
        fileSavePath = FileUtils.DOWNLOAD_STORE_PATH+ "/" + fileName
        val uri = FileUtils.createDownloadPathUri(fileName)
        if(uri!=null){
           val fd = FileUtils.getFileDescriptorW(uri)
            // The stream borrows the descriptor; it is closed once the copy ends.
            result = fd.use { save.save(responseBody!!.byteStream(), it?.fileDescriptor, time) { offset, current ->
                if (mIsCancel) {
                    // On cancel the copy is stopped and failure is reported, while the callback
                    // keeps firing only until save stops.
                    save.cancel()
                    callDownLoadFail(null, null)
                } else {
                    downloadNormalFileProgress(this, time, offset, current)
                }
            } }
        }else{
            // No URI could be created, so failure is reported and false is returned.
            callDownLoadFail(null, null)
        }
        return result
    }

    companion object{
        private fun downloadNormalFileProgress(
            task: StoreDownloadTask,
            totalLength: Long,
            offset: Long,
            current: Long
        ) {
            // Only the total length and the current count reach the listener; the offset is not
            // passed on.
            task.callDownLoadProgress(
                null,
                totalLength,
                current
            )
        }
    }
}
