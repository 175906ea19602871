/*
 * Builds an AppCompatDialog by hand: a vertical layout holds an up indicator, the content, a down
 * indicator and a bar of up to three buttons. The content is a ListView when params.items is set,
 * otherwise a ScrollView around the message. Scrolling toggles the indicators. Each button
 * listener is wrapped in a Message whose what is the button constant, and that message is handled
 * on the main looper.
 */
package compat.actionbar;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import widgets.CompatButton;

/**
 * Builds a dialog from its params: a scrolling message or a list between two scroll indicators,
 * then the buttons. Button clicks go through messages to the handler, which dismisses on message 1.
 */
public class DialogController {

    public final AppCompatDialog dialog;
    /**
     * Message 1 dismisses the DialogInterface in obj. Any other what is passed as which to the
     * listener in obj, together with this dialog. The button constants are -1, -2 and -3, so
     * button messages always take the listener branch.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ((DialogInterface) msg.obj).dismiss();
            } else {
                ((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
            }
        }
    };
    public ListView contentList;
    public ScrollView contentScroll;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;

    public DialogController(Context context, DialogParams params) {
        dialog = new AppCompatDialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        View up = new View(context);
        View down = new View(context);
        View content;
        // Items win over the message: when both are set, the message is never shown.
        if (params.items != null) {
            contentList = new ListView(context);
            contentList.setAdapter(new ArrayAdapter<>(context, params.singleChoice
                    ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1, params.items));
            contentList.setChoiceMode(params.singleChoice ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
            contentList.setOnItemClickListener(new DialogItemClickListener(params, this));
            content = contentList;
            // Posted rather than run now; the last argument is 0 for the list case and 1 for the
            // scroll case.
            content.post(new PositionRunnable(this, up, down, 0));
        } else {
            contentScroll = new ScrollView(context);
            TextView text = new TextView(context);
            text.setText(params.message);
            contentScroll.addView(text);
            content = contentScroll;
            content.post(new PositionRunnable(this, up, down, 1));
        }
        // Both content kinds report scrolls, so the indicators follow every scroll position.
        content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> updateIndicators(v, up, down));
        root.addView(up, ViewGroup.LayoutParams.MATCH_PARENT, 2);
        // Height 0 with weight 1 gives the content all the height left between the two indicators.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(down, ViewGroup.LayoutParams.MATCH_PARENT, 2);
        LinearLayout bar = new LinearLayout(context);
        // A null text leaves the field null and adds no button.
        positiveButton = button(bar, params.positiveText);
        negativeButton = button(bar, params.negativeText);
        neutralButton = button(bar, params.neutralText);
        // Example: a positive listener gives a Message with what -1 and the listener as obj. With
        // no listener the field stays null.
        positiveMessage = message(DialogInterface.BUTTON_POSITIVE, params.positiveListener);
        negativeMessage = message(DialogInterface.BUTTON_NEGATIVE, params.negativeListener);
        neutralMessage = message(DialogInterface.BUTTON_NEUTRAL, params.neutralListener);
        root.addView(bar);
        dialog.setContentView(root);
    }

    private Button button(ViewGroup bar, CharSequence text) {
        if (text == null) {
            return null;
        }
        Button button = new CompatButton(bar.getContext(), null, android.R.attr.buttonBarButtonStyle);
        button.setText(text);
        button.setOnClickListener(new ViewClickListener(0, this));
        bar.addView(button);
        return button;
    }

    private Message message(int which, DialogInterface.OnClickListener listener) {
        return listener == null ? null : handler.obtainMessage(which, listener);
    }

    /**
     * canScrollVertically(-1) is true when content lies above, and (1) when it lies below.
     * INVISIBLE rather than GONE keeps the 2 px rows, so the content does not shift.
     */
    public static void updateIndicators(View view, View up, View down) {
        up.setVisibility(view.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        down.setVisibility(view.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
    }
}
