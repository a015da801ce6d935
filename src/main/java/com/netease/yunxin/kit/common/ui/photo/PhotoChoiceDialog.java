/*
 * Bottom dialog offering take-photo, pick-from-album and cancel actions. show stores the caller's
 * callback, inflates the view with its click listeners, then shows the dialog; onCreate installs
 * that view and a dismiss listener that drops the callback. Each photo action copies the callback
 * and dismisses the dialog. It then starts the PhotoPicker flow directly if its permissions are
 * held, or requests them and starts the flow only when all are granted; otherwise it shows a
 * toast.
 */
package com.netease.yunxin.kit.common.ui.photo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.common.ui.R;
import com.netease.yunxin.kit.common.ui.databinding.CommonDialogPhotoChoiceBinding;
import com.netease.yunxin.kit.common.ui.utils.CommonCallback;
import com.netease.yunxin.kit.common.ui.utils.Permission;
import com.netease.yunxin.kit.common.utils.PermissionUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class PhotoChoiceDialog extends Dialog {

  private static final String TAG = "PhotoChoiceDialog";

  /**
   * Set by show and cleared by the dismiss listener, so click handlers must copy it before calling
   * dismiss.
   */
  private CommonCallback<File> callback;

  private CommonDialogPhotoChoiceBinding binding;

  private final String[] permissionForCamera = new String[] {Manifest.permission.CAMERA};

  /**
   * Both storage permissions must be granted before the album flow starts.
   */
  private final String[] permissionForAlbum =
      new String[] {
          Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
      };

  public PhotoChoiceDialog(@NonNull Activity activity) {
    // Applies the BottomDialogTheme style; onCreate also pins the window to the bottom at full
    // width.
    super(activity, R.style.BottomDialogTheme);
  }

  /**
   * Must run before the dialog's first onCreate, which reads binding; show ensures this by calling
   * it before super.show.
   */
  private void renderRootView() {
    binding = CommonDialogPhotoChoiceBinding.inflate(getLayoutInflater());
    binding.tvTakePhoto.setOnClickListener(
        view -> {
          // read before dismiss, the dismiss listener clears the callback
          final CommonCallback<File> localCallback = callback;
          dismiss();
          // If the permission is already held, the picker starts at once with no request round
          // trip.
          if (PermissionUtils.hasPermissions(getContext(), permissionForCamera)) {
            PhotoPicker.getInstance().takePhotoCorpAndUpload(getContext(), localCallback);
          } else {
            Permission.requirePermissions(getContext(), permissionForCamera)
                .request(
                    new Permission.PermissionCallback() {
                      @Override
                      public void onGranted(@NonNull List<String> granted) {
                        // onGranted may list only some permissions, so the flow starts only when
                        // the whole camera set is present; otherwise the tips toast is shown.
                        if (granted.containsAll(Arrays.asList(permissionForCamera))) {
                          PhotoPicker.getInstance()
                              .takePhotoCorpAndUpload(getContext(), localCallback);
                        } else {
                          Toast.makeText(
                              getContext(),
                              getContext().getResources().getString(R.string.dialog_permission_tips),
                              Toast.LENGTH_SHORT)
                              .show();
                        }
                      }

                      @Override
                      public void onDenial(
                          @NonNull List<String> permissionsDenied,
                          @NonNull List<String> permissionsDeniedForever) {
                        // A denial, including one denied forever, gets the same toast as a partial
                        // grant, and no retry is made.
                        Toast.makeText(
                            getContext(),
                            getContext().getResources().getString(R.string.dialog_permission_tips),
                            Toast.LENGTH_SHORT)
                            .show();
                      }

                      @Override
                      public void onException(Exception exception) {
                        Toast.makeText(
                            getContext(),
                            getContext().getResources().getString(R.string.dialog_permission_tips),
                            Toast.LENGTH_SHORT)
                            .show();
                      }
                    });
          }
        });
    binding.tvGetFromAlbum.setOnClickListener(
        view -> {
          // Copied before dismiss for the same reason as in the camera listener.
          final CommonCallback<File> localCallback = callback;
          dismiss();
          if (PermissionUtils.hasPermissions(getContext(), permissionForAlbum)) {
            PhotoPicker.getInstance().getAPhotoFromAlbumCropAndUpload(getContext(), localCallback);
          } else {
            Permission.requirePermissions(getContext(), permissionForAlbum)
                .request(
                    new Permission.PermissionCallback() {
                      @Override
                      public void onGranted(@NonNull List<String> granted) {
                        // Needs both the read and the write storage grant; granting only one leads
                        // to the toast.
                        if (granted.containsAll(Arrays.asList(permissionForAlbum))) {
                          PhotoPicker.getInstance()
                              .getAPhotoFromAlbumCropAndUpload(getContext(), localCallback);
                        } else {
                          Toast.makeText(
                              getContext(),
                              getContext().getResources().getString(R.string.dialog_permission_tips),
                              Toast.LENGTH_SHORT)
                              .show();
                        }
                      }

                      @Override
                      public void onDenial(
                          @NonNull List<String> permissionsDenied,
                          @NonNull List<String> permissionsDeniedForever) {
                        Toast.makeText(
                            getContext(),
                            getContext().getResources().getString(R.string.dialog_permission_tips),
                            Toast.LENGTH_SHORT)
                            .show();
                      }

                      @Override
                      public void onException(Exception exception) {
                        Toast.makeText(
                            getContext(),
                            getContext().getResources().getString(R.string.dialog_permission_tips),
                            Toast.LENGTH_SHORT)
                            .show();
                      }
                    });
          }
        });
    // Cancel only dismisses; the dismiss listener then drops the callback without calling it.
    binding.tvCancel.setOnClickListener(v -> dismiss());
  }

  @Override
  public void dismiss() {
    // Returning early when not showing makes repeated dismiss calls, such as one after a cancel,
    // do nothing.
    if (!isShowing()) {
      return;
    }

    // Any Throwable from the framework dismiss is caught and ignored.
    try {
      super.dismiss();
    } catch (Throwable e) {
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    if (window != null) {
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.gravity = Gravity.BOTTOM;
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      window.setAttributes(layoutParams);
    }

    // binding is non-null here only because show calls renderRootView before super.show triggers
    // onCreate.
    setContentView(binding.getRoot());
    setCanceledOnTouchOutside(true);
    setCancelable(true);
    // Clears the callback on every dismissal, including the outside touches and back presses
    // enabled just above, so the dialog keeps no reference to it while hidden.
    setOnDismissListener(di -> callback = null);
  }

  public void show(CommonCallback<File> callback) {
    // A second show while visible is ignored, so the callback and listeners already in use stay
    // unchanged.
    if (isShowing()) {
      return;
    }
    this.callback = callback;

    // Re-inflates the binding on each show. onCreate runs only on the first show, so later shows
    // keep the first view, whose listeners read the callback field when clicked.
    renderRootView();
    // Any Throwable from showing the window is caught and ignored, and the callback stays stored.
    try {
      super.show();
    } catch (Throwable e) {
    }
  }
}
