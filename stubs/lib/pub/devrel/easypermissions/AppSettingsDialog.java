// Stand-in for EasyPermissions' AppSettingsDialog: a dialog explaining that a permission was
// denied for good; its positive button opens the app's page in the system settings.
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {

    private final Builder mBuilder;

    private AppSettingsDialog(Builder builder) {
        mBuilder = builder;
    }

    /**
     * Texts left unset stay null here, whereas the library's builder falls back to its own default
     * title and button texts.
     */
    public void show() {
        final Fragment host = mBuilder.host;
        new AlertDialog.Builder(host.getActivity())
                .setTitle(mBuilder.title)
                .setMessage(mBuilder.rationale)
                .setPositiveButton(mBuilder.positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", host.getActivity().getPackageName(), null));
                        host.startActivityForResult(intent, mBuilder.requestCode);
                    }
                })
                .setNegativeButton(mBuilder.negativeButton, mBuilder.negativeListener)
                .show();
    }

    public static class Builder {

        private final Fragment host;
        private final String rationale;
        private String title;
        private String positiveButton;
        private String negativeButton;
        private DialogInterface.OnClickListener negativeListener;
        private int requestCode;

        public Builder(Fragment host, String rationale) {
            this.host = host;
            this.rationale = rationale;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButton = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
