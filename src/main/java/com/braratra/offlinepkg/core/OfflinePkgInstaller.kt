/*
 * Verifies and unpacks a downloaded package and registers its resources. install checks the file's
 * MD5 and clears the directory rootPath()+pkgId before unzipping into it. save2Db then reads
 * manifest.json from there, stamps each listed record with appId and the manifest's id, pkgId and
 * version, and stores the records in the database and in OfflinePkgCacheManager. Results return as
 * TraceBean codes: 3100 success, 3001 MD5 mismatch, 3002 unzip failure, and 3003 to 3005 for
 * manifest or save problems.
 */
package com.braratra.offlinepkg.core

import android.text.TextUtils
import com.google.gson.Gson
import com.braratra.offlinepkg.db.OfflinePkgDatabase
import com.braratra.offlinepkg.entity.ManifestEntity
import com.braratra.offlinepkg.entity.TraceBean
import com.braratra.offlinepkg.utils.FileUtils2
import com.braratra.offlinepkg.utils.StorageUtils
import services.ServiceLoader
import java.io.File
import java.io.IOException

/**
 * Abstract with only companion members, so it is called as OfflinePkgInstaller.install.
 */
abstract class OfflinePkgInstaller {
    companion object {
        private fun checkMd5(path: String, md5: String): Boolean {
            val file = File(path)
            if (!file.exists()) {
                ServiceLoader.logger().d("OfflinePkgInstaller", "checkMd5 file path:$path is not exist")
                return false
            }
            val fileMd5 = FileUtils2.md5(file)
            // The comparison is exact and case-sensitive, so md5 must match the form
            // FileUtils2.md5 returns.
            val checkMd5Result = TextUtils.equals(fileMd5, md5)
            if (!checkMd5Result) {
                ServiceLoader.logger().e(
                    "OfflinePkgInstaller", "checkMd5，false！ md5:$md5  fileMd5:$fileMd5.  path:$path"
                )
            }
            return checkMd5Result
        }

        private fun save2Db(appId: String, parentPath: String): TraceBean {
            return try {
                // 先保存在Manifest中的信息到数据库
                val manifestJson = FileUtils2.readText("$parentPath/manifest.json")
                if (TextUtils.isEmpty(manifestJson)) {
                    return TraceBean.create(
                        3004,
                        "manifest is null, parentPath:  $parentPath"
                    )
                }
                val manifestEntity = Gson().fromJson(manifestJson, ManifestEntity::class.java)
                // An empty contents list deletes the unzipped dir, whereas a missing manifest
                // above leaves it in place.
                if (manifestEntity.contents.isNullOrEmpty()) {
                    FileUtils2.deleteDir(parentPath)
                    return TraceBean.create(
                        3003,
                        "manifest is parse json, entity is null"
                    )
                }
                manifestEntity.contents!!.forEach {
                    it.appId = appId
                    it.id = manifestEntity.id
                    it.pkgId = manifestEntity.pkgId
                    it.pkgVersion = manifestEntity.version
                }
                val records = manifestEntity.contents

                ServiceLoader.logger().d(
                    "OfflinePkgInstaller", "save2Db, manifestEntity:$manifestEntity"
                )
                // A database insert failure is only logged. The records still enter the memory
                // cache and the result is still 3100.
                if (records != null) {
                    try {
                        OfflinePkgDatabase.getInstance()?.offlinePkgDao
                            ?.insertAllOfflineRecord(appId, manifestEntity.pkgId, records)
                    } catch (e: Exception) {
                        ServiceLoader.logger().e(
                            "OfflinePkgInstaller", "save2Db, insertAllOfflineRecord failed, e:${e.message}"
                        )
                    }
                }
                OfflinePkgCacheManager.getInstance().addCache(appId, records)
                TraceBean.create(3100, "success to save db!")
            } catch (t: Throwable) {
                TraceBean.create(
                    3005, "save2Db failed! ${t.message}"
                )
            }
        }

        fun install(appId: String, pkgId: Int, md5: String, path: String): TraceBean {
            if (!checkMd5(path, md5)) {
                return TraceBean.create(3001, "MD5 check failed")
            }
            // This is the directory buildCachePath points into, so cached paths resolve to these
            // files. Deleting it first removes files left by an older version of the package.
            val unzipDirPath = "${StorageUtils.rootPath()}$pkgId"
            // 解压文件、已存在覆盖 🌟
            FileUtils2.deleteRecursive(File(unzipDirPath))
            val result = try {
                val isUpZipSuccess = StorageUtils.unzip(path, unzipDirPath)
                ServiceLoader.logger().d("OfflinePkgInstaller", "upZip isUpZipSuccess:$isUpZipSuccess, path:$path")
                if (isUpZipSuccess) {
                    // 解压缩成功保存相关信息入库🗂️
                    save2Db(appId, unzipDirPath)
                } else {
                    TraceBean.create(
                        3002, "unzip failed! "
                    )
                }
            } catch (ex: IOException) {
                TraceBean.create(
                    3002, "unzip failed! ${ex.message}"
                )
            }
            ServiceLoader.logger().i(
                "OfflinePkgInstaller",
                "install finished! result:$result, pkgId:$pkgId, path:$path"
            )
            return result
        }
    }
}
