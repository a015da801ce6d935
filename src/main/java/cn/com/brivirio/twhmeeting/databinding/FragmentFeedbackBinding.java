/*
 * Exposes six views of the feedback form as final, non-null typed fields: the feedback input, its
 * title, the upload-log switch, the picture list and its title, and the submit button.
 * ViewDataBinding is given 0 observed fields, so it tracks no changes.
 */
package cn.com.brivirio.twhmeeting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final ShapeEditText etFeedbackInput;
    @NonNull
    public final RecyclerView rvUploadPicture;
    @NonNull
    public final SwitchCompat switchUploadLog;
    @NonNull
    public final AppCompatTextView tvFeedbackDescriptionTextTitle;
    @NonNull
    public final ShapeTextView tvSubmitFeedback;
    @NonNull
    public final AppCompatTextView tvUploadPictureTitle;

    /**
     * Parameters follow the alphabetical order of the field names, and the subclass must pass each
     * view in that slot order.
     */
    public FragmentFeedbackBinding(Object _bindingComponent, View _root, ShapeEditText etFeedbackInput,
        RecyclerView rvUploadPicture, SwitchCompat switchUploadLog, AppCompatTextView tvFeedbackDescriptionTextTitle,
        ShapeTextView tvSubmitFeedback, AppCompatTextView tvUploadPictureTitle) {
        super(_bindingComponent, _root, 0);

        this.etFeedbackInput = etFeedbackInput;
        this.rvUploadPicture = rvUploadPicture;
        this.switchUploadLog = switchUploadLog;
        this.tvFeedbackDescriptionTextTitle = tvFeedbackDescriptionTextTitle;
        this.tvSubmitFeedback = tvSubmitFeedback;
        this.tvUploadPictureTitle = tvUploadPictureTitle;
    }

}
