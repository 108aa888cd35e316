package valnetor.android.widget.iosswitch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

/**
 * The app's iOS-style switch: a SwitchCompat whose taps, while a pre-change listener is set, only
 * ask that listener, which then decides the state.
 */
public class IOSSwitch extends SwitchCompat {

    public interface OnCheckedPreChangeListener {
        void onCheckedPreChange(@NonNull IOSSwitch switchView, boolean checked);
    }

    @Nullable private OnCheckedPreChangeListener preChangeListener;

    public IOSSwitch(@NonNull Context context) {
        super(context);
    }

    public IOSSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedPreChangeListener(@Nullable OnCheckedPreChangeListener listener) {
        preChangeListener = listener;
    }

    @Override
    public void toggle() {
        if (preChangeListener != null) {
            preChangeListener.onCheckedPreChange(this, !isChecked());
        } else {
            super.toggle();
        }
    }

    /** immediately: the thumb jumps to the new state instead of sliding. */
    public void setChecked(boolean checked, boolean immediately) {
        setChecked(checked);
        if (immediately) {
            jumpDrawablesToCurrentState();
        }
    }
}
