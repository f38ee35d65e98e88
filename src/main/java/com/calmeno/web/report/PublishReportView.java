/*
 * Callbacks an image-upload presenter makes into its view, adding upload results, error marking
 * and retry hooks to BaseView.
 */
package com.calmeno.web.report;

import com.calmeno.base.base.mvp.BaseView;

public interface PublishReportView extends BaseView {

    void onItemUpdated(int pos, int result);

    void onFileUploaded(String src, int pos, String progressHint);

    void onUrlResolved(String currentsrc);

    void onRetry(int pos);

    void onSuccess();

    void onRefresh();

    /**
     * currenposition is the item's upload key, not its list index.
     */
    void onImageUploaded(String currentsrc, int currenposition);

    void markImageError(int currenposition);

    void onUploadCancelled();

    void onUploadFailed();
}
