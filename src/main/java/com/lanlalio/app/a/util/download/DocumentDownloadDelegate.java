package com.lanlalio.app.a.util.download;

import android.net.Uri;
import android.os.Bundle;

/**
 * The interface Document download delegate should be implemented as a decorator to activity, which file will download
 * If you want to learn simple and understandable example of this class`s usage then please read source code of {@link OperationReceiptDownloadDelegate}.
 * Interface provides main tools for downloading and opening of pdf files (loading from the server, saving to device and following open).
 * Except that implementation of the interface should uses {@link DownloadRepository} with operation if its own loading, saving a file to the
 * device or opening a file from the device
 * The delegate follows next algorithm of work:
 * 1. Trying to load a file and save it to the device
 * 2. If the file was loaded and saved successfully then follow trying to open it.
 */
public interface DocumentDownloadDelegate {

    /**
     * This same MIME type is stored with saved files and used again when looking them up by name
     * and type. Saving and lookup must pass the same value, or a saved file is not found.
     */
    String PDF_MIME_TYPE = "application/pdf";

    /**
     * Parameters of the method {@link DocumentDownloadDelegate#tryToDownloadDocument(Bundle)}
     *
     * @return bundle instance with arguments for the download operation
     */
    Bundle getDownloadDocumentParameters();

    /**
     * Parameters of the method {@link DocumentDownloadDelegate#tryToOpenDocument(Uri, String)}
     *
     * @return bundle instance with arguments for the open operation
     */
    Bundle getOpenDocumentParameters();

    /**
     * Setter method for parameters which required for downloading file
     *
     * @param params bundle instance with arguments
     */
    void setDownloadDocumentParameters(Bundle params);

    /**
     * Setter method for parameters which required for opening file
     *
     * @param params bundle instance with arguments
     */
    void setOpenDocumentParameters(Bundle params);

    /**
     * Method intended for calling from activity with the using of parameters which
     * was setted above.
     *
     * @param params bundle instance with parameters for calling
     */
    void tryToDownloadDocument(Bundle params);

    /**
     * Method intended for calling from activity with the using of parameters which
     * was setted above.
     *
     * @param pathToFile an URI address of the file path
     * @param mimeType   a mime-type of saved document
     */
    void tryToOpenDocument(Uri pathToFile, String mimeType);
}
