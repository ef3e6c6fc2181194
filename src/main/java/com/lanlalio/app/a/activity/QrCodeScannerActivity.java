/*
 * Hosts a barcode view that reads QR codes only, hands the first text it reads back to the caller
 * as a result, and then closes. onCreate arms a single decode. Its callback either re-arms the
 * decode on an empty result or sets RESULT_OK with the text. onResume and onPause start and stop
 * the camera along with the activity. The torch button only asks the view to switch; the torchOn
 * flag changes solely in the view's TorchListener callbacks, so it follows what the view reports
 * rather than what was requested.
 */
package com.lanlalio.app.a.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.ActivityFullScannerBinding;

import java.util.Collections;

/**
 * Full-screen QR scanner: the first code read is returned as the String extra "qrcode" with
 * RESULT_OK (util/camera/QrCodeScannerDelegate reads it); the FAB switches the torch.
 */
public class QrCodeScannerActivity extends BaseActivity<ActivityFullScannerBinding>
        implements DecoratedBarcodeView.TorchListener {

    public static final String EXTRA_QR_CODE = "qrcode";

    /**
     * Starts false, so the first press of the button asks for the torch to turn on.
     */
    private boolean torchOn = false;

    @Override
    protected ActivityFullScannerBinding getBinding() {
        return ActivityFullScannerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.qr_scanner_title);
        }

        // Limiting the decoder to QR_CODE keeps other barcode formats from ending the scan.
        binding.zxingBarcodeScanner.getBarcodeView()
                .setDecoderFactory(new DefaultDecoderFactory(Collections.singletonList(BarcodeFormat.QR_CODE)));
        binding.zxingBarcodeScanner.setStatusText(getString(R.string.qr_scanner_hint));
        binding.zxingBarcodeScanner.setTorchListener(this);
        // decodeSingle delivers one result and then stops, so onBarcodeResult must re-arm it to
        // keep scanning.
        binding.zxingBarcodeScanner.decodeSingle(this::onBarcodeResult);

        // Without a flash, the button is removed rather than left on screen doing nothing.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            binding.fabFlashlight.setOnClickListener(v -> toggleTorch());
        } else {
            binding.fabFlashlight.setVisibility(View.GONE);
        }
    }

    private void onBarcodeResult(BarcodeResult result) {
        if (result == null || result.getText() == null) {
            // Nothing readable: keep scanning.
            binding.zxingBarcodeScanner.decodeSingle(this::onBarcodeResult);
            return;
        }

        Intent data = new Intent();
        data.putExtra(EXTRA_QR_CODE, result.getText());
        // The result must be set before finish() so that the caller receives it with RESULT_OK.
        setResult(RESULT_OK, data);
        finish();
    }

    private void toggleTorch() {
        if (torchOn) {
            binding.zxingBarcodeScanner.setTorchOff();
        } else {
            binding.zxingBarcodeScanner.setTorchOn();
        }
    }

    @Override
    public void onTorchOn() {
        torchOn = true;
    }

    @Override
    public void onTorchOff() {
        torchOn = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.zxingBarcodeScanner.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.zxingBarcodeScanner.pause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow returns RESULT_CANCELED with no data, so the caller gets no code.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
