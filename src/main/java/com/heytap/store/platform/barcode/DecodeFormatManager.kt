/*
 * Groups ZXing barcode formats into fixed sets by family, in the shape CaptureHelper.decodeFormats
 * takes. A caller can join several sets to look for more than one family.
 */
package com.heytap.store.platform.barcode

import com.google.zxing.BarcodeFormat
import java.util.EnumSet

/** The code formats a scan can look for, by family. */
object DecodeFormatManager {
    @JvmField
    val PRODUCT_FORMATS: Set<BarcodeFormat> = EnumSet.of(
        BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
        BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED
    )

    @JvmField
    val INDUSTRIAL_FORMATS: Set<BarcodeFormat> = EnumSet.of(
        BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR
    )

    @JvmField
    val QR_CODE_FORMATS: Set<BarcodeFormat> = EnumSet.of(BarcodeFormat.QR_CODE)

    @JvmField
    val DATA_MATRIX_FORMATS: Set<BarcodeFormat> = EnumSet.of(BarcodeFormat.DATA_MATRIX)

    @JvmField
    val AZTEC_FORMATS: Set<BarcodeFormat> = EnumSet.of(BarcodeFormat.AZTEC)

    @JvmField
    val PDF417_FORMATS: Set<BarcodeFormat> = EnumSet.of(BarcodeFormat.PDF_417)
}
