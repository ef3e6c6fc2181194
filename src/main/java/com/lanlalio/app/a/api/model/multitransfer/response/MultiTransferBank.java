/*
 * Banks available for multi transfers, each bound to the drawable resource shown as its image.
 */
package com.lanlalio.app.a.api.model.multitransfer.response;

import com.lanlalio.app.a.R;

public enum MultiTransferBank {

    APB(R.drawable.ic_mt_apb),
    EXIMBANK(R.drawable.ic_mt_eximbank),
    SBERBANK(R.drawable.ic_mt_lanlalio);

    public final int image;

    MultiTransferBank(int imageResource) {
        this.image = imageResource;
    }
}
