/*
 * Stand-in for the BGA QR code scanner library (cn.bingoogolapple.qrcode; no registry serves it):
 * the ZBar-engine scanning view, here decoding with zxing like its base class.
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {
    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
