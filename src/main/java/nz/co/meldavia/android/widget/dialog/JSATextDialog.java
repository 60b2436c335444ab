package nz.co.meldavia.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import nz.co.meldavia.android.R;
import nz.co.meldavia.android.util.JSAObjectUtil;

/**
 * Alert dialog that shows a single text message, in which links can be
 * followed.
 * <ul>
 * <li>A theme can be passed in the <code>theme</code> argument of the
 * fragment. If no theme is specified the {@link JSADialog JSADialog} is
 * created with the default theme.</li>
 * </ul>
 * <hr>
 * <h3>Usage</h3>
 * <ul>
 * <li>Implement {@link nz.co.meldavia.android.widget.dialog.JSADialog.DialogFragmentEventListener}
 * in the activity to receive the events of the dialog</li>
 * <li>Create a <i>new</i> instance of {@link JSATextDialog.DialogFragment}
 * with {@link JSATextDialog.DialogFragment#newInstance(String, CharSequence, JSADialog.DialogConfigurator)}</li>
 * <li>Show it with one of the show methods of the fragment</li>
 * </ul>
 */

public class JSATextDialog extends JSADialog
{

    public JSATextDialog(Context context)
    {
        super(context);
    }

    public JSATextDialog(Context context, final int themeResId)
    {
        super(context, themeResId);
    }

    /**
     * Set by the fragment before the dialog is shown. onCreate reads text and gravity when it
     * builds the view, and gravity 0 keeps the layout's own gravity.
     */
    public TextView textView;
    public CharSequence text;
    public int gravity;

    /**
     * {@link JSADialog.DialogFragment} implementation specifically for
     * text dialogs.
     */
    public static class DialogFragment
            extends JSADialog.DialogFragment<DialogConfigurator>
    {

        public final static int DEFAULT_TEXT_DIALOG_ID = 0;

        /**
         * Creates a new instance with the given title, text and configurator.
         *
         * @param title        The title of the dialog
         * @param message      The message text of the dialog
         * @param configurator The configurator applied to the dialog, or null
         *                     for the default one
         */
        public static DialogFragment newInstance(String title,
                                                 CharSequence message,
                                                 DialogConfigurator configurator)
        {

            DialogFragment f = new DialogFragment();

            // Each key reuses the bundle if one exists, so title and text end up in the same
            // arguments.
            Bundle titleArgs = f.getArguments() != null ? f.getArguments() : new Bundle();
            titleArgs.putString("title", title);
            f.setArguments(titleArgs);

            Bundle textArgs = f.getArguments() != null ? f.getArguments() : new Bundle();
            textArgs.putCharSequence("text", message);
            f.setArguments(textArgs);

            // Gravity 0 leaves the layout's gravity alone, because createDialog and onCreate only
            // apply non-zero values.
            f.putIntArgument("text_gravity", 0);
            // A null configurator is stored as null, which onCreateDialog treats as absent.
            f.putSerializableArgument("dialog_configurator", configurator);

            return f;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final JSADialog createDialog()
        {
            // 0 marks "no theme", since valid resource ids are never 0.
            int theme = (getArguments() != null) ? getArguments().getInt("theme", 0)
                    : 0;

            // title handling
            final String title = getTitle();

            CharSequence text = null;
            Bundle args = getArguments();
            if(args != null && args.containsKey("text"))
                text = args.getCharSequence("text");

            int gravity = (getArguments() != null)
                    ? getArguments().getInt("text_gravity", 0)
                    : 0;

            final JSATextDialog dialog;

            if (theme != 0)
            {
                dialog = new JSATextDialog(getActivity(), theme);
                dialog.setTitle(title);
            } else
            {

                dialog = new JSATextDialog(getActivity());
                dialog.setTitle(title);
            }

            if(text != null)
            {
                if(!JSAObjectUtil.areEqual(text, dialog.text))
                {
                    dialog.text = text;
                    dialog.gravity = gravity;

                    // textView is only assigned in onCreate, so on a newly built dialog it is
                    // still null. The text is then shown when onCreate inflates the view.
                    if (dialog.textView != null)
                    {
                        dialog.textView.setText(text);
                        if (dialog.gravity != 0)
                            dialog.textView.setGravity(gravity);
                        dialog.textView.setVisibility(dialog.text == null ? View.GONE : View.VISIBLE);
                    }
                }
            }

            return dialog;
        }

        /**
         * Creates a new instance that uses the default configurator.
         *
         * @param title   The title of the dialog
         * @param message The message text of the dialog
         */
        public static DialogFragment newInstanceWithoutConfigurator(String title,
                                                                    CharSequence message)
        {
            return newInstance(title, message, null);
        }

        @Override
        public final JSADialog getAlertDialog()
        {
            return (JSATextDialog) super.getAlertDialog();
        }

        @Override
        public final Dialog getDialog()
        {
            return (JSATextDialog) super.getAlertDialog();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Inflated with a null root because the view is handed to the dialog rather than attached
        // to a parent here.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.jsa_alert_simple, null);
        textView = (TextView) view.findViewById(R.id.alertdlg_upper_text);
        // Without LinkMovementMethod, links in the text would render but could not be followed.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        if(text != null)
            textView.setText(text);
        if(gravity != 0)
            textView.setGravity(gravity);
        // With no text the view is hidden, so the alert shows no empty text area.
        textView.setVisibility(text != null ? View.VISIBLE : View.GONE);

        setView(view);

        // The view is prepared before super.onCreate, which runs the configurator and builds the
        // alert layout.
        super.onCreate(savedInstanceState);
    }

}
