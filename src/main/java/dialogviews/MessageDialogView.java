package dialogviews;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog view with a message and a text input under it.
 */
public class MessageDialogView extends LinearLayout {
    public final TextView messageText;
    public final EditText inputField;

    public MessageDialogView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        messageText = new TextView(context);
        inputField = new EditText(context);
        addView(messageText);
        addView(inputField);
    }
}
