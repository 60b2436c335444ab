package nz.co.meldavia.android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.Serializable;

import nz.co.meldavia.android.event.JSACompositeEventListener;
import nz.co.meldavia.android.event.JSAICompositeEventListener;
import nz.co.meldavia.android.event.JSAOnEventListener;
import nz.co.meldavia.android.event.events.JSAEvent;

/**
 * Base class for all alert dialogs in this library. Derived classes implement
 * {@link #onCreate(android.os.Bundle)} by setting up the content view and then
 * delegating to <code>super</code>, which applies the
 * {@link DialogConfigurator}.
 * <p>
 * Derived classes provide a <code>static</code> inner class that derives from
 * {@link JSADialog.DialogFragment} and creates the dialog instance.
 * <ul>
 * <li>The dialog fragments create and set up the dialog, so that they can set
 * its fields on the prepared dialog instance.</li>
 * <li>The derived dialog fragments cannot have a constructor with arguments
 * because they are recreated by the fragment system with their
 * parameter-less public constructor. Any data they need is provided via the
 * arguments of the dialog fragment.</li>
 * </ul>
 */
public abstract class JSADialog extends AlertDialog
        implements JSAICompositeEventListener<JSADialog.DialogEvent>
{

    /**
     * Each dialog owns its listener. The dialog fragment adds one listener per dialog, and that
     * listener forwards events to the hosting activity.
     */
    public JSACompositeEventListener<DialogEvent> eventListener =
            new JSACompositeEventListener<DialogEvent>();
    /**
     * Stays null unless the fragment found a configurator in its arguments; onCreate then falls
     * back to a new DefaultDialogConfigurator.
     */
    public DialogConfigurator configurator;

    public JSADialog(Context context)
    {
        super(context, 0);
    }

    public JSADialog(Context context, int themeResId)
    {
        super(context, themeResId);
    }

    /**
     * Applies the configurator, or a {@link DefaultDialogConfigurator} when
     * none was set, before the dialog is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        // The configurator runs before super.onCreate so that the buttons it sets are already in
        // place when the alert layout is built.
        if(configurator != null)
        {

            configurator.configure(this);
        } else
        {
            new DefaultDialogConfigurator().configure(this);
        }

        super.onCreate(savedInstanceState);

    }

    /**
     * Event raised by the dialog. The type is <code>0</code> for the positive
     * choice, <code>1</code> for the negative choice and <code>3</code> when
     * the dialog was cancelled.
     */
    public static class DialogEvent extends JSAEvent
    {

        public final int type;

        public DialogEvent(int type)
        {

            this.type = type;
        }

        /**
         * Only type 0 counts as positive, so both the negative choice (1) and a cancel (3) return
         * false.
         */
        public final boolean isPositive()
        {

            return type == 0;
        }

    }

    /**
     * Implemented by the hosting activity. The id and data come from the fragment arguments
     * "dialog_id" and "dialog_data", and the id defaults to DEFAULT_DIALOG_ID when it was never
     * set.
     */
    public interface DialogFragmentEventListener
    {

        void onDialogEvent(int id, Serializable data, DialogEvent event);

    }

    /**
     * Configures the alert dialog instance. The configurator is used in the
     * classes that derive from {@link JSADialog.DialogFragment}.
     * <p/>
     * It is {@link java.io.Serializable} so that it can be stored in the
     * arguments of the {@link DialogFragment}.
     */
    public interface DialogConfigurator extends Serializable
    {
        /**
         * Perform all the customization of the <code>dialog</code>
         */
        void configure(JSADialog dialog);
    }

    /**
     * Default implementation of the configurator. Configures the neutral
     * button <code>-3</code>. The button text can be set from the constructor
     * via {@link #DefaultDialogConfigurator(String)}, otherwise it is "OK".
     * <p/>
     * When the button is clicked the dialog is dismissed, after which a
     * positive event is dispatched.
     */
    public static class DefaultDialogConfigurator
            implements DialogConfigurator
    {

        /**
         * Kept fixed so that configurators already stored in saved fragment arguments still
         * deserialize after this class changes.
         */
        private static final long serialVersionUID = -7719445770044434561L;
        private String mButtonText;

        public DefaultDialogConfigurator()
        {

        }

        public DefaultDialogConfigurator(String text)
        {
            mButtonText = text;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public final void configure(final JSADialog dialog)
        {
            // The resolved text is written back to the field, so later configure calls reuse it
            // and it is serialized along with the configurator.
            if (mButtonText == null)
            {

                mButtonText = dialog.getContext().getString(android.R.string.ok);
            }

            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, mButtonText, new DialogInterface.OnClickListener()
            {
                @Override
                public final void onClick(DialogInterface dialogInterface, int id)
                {

                    dialog.dismiss();
                    dialog.eventListener.onEvent(new DialogEvent(0));
                }
            });
        }
    }

    /**
     * A default implementation of a configurator, providing both the positive
     * and negative dialog buttons as the minimum for a decision dialog.
     * <p/>
     * The positive button corresponds to <code>-1</code>, and the negative
     * button corresponds to <code>-2</code>.
     */
    public static class DecisionDialogConfigurator
            implements DialogConfigurator
    {

        private static final long serialVersionUID = 5901699836023802819L;
        private String mPositiveButtonText;
        private String mNegativeButtonText;

        /**
         * Construct the decision dialog configurator with the texts of both
         * the positive and the negative button
         *
         * @param positiveText The text label for the positive button
         * @param negativeText The text label for the negative button
         */
        public DecisionDialogConfigurator(String positiveText,
                                          String negativeText)
        {

            mPositiveButtonText = positiveText;
            mNegativeButtonText = negativeText;
        }

        public DecisionDialogConfigurator()
        {

        }

        /**
         * {@inheritDoc}
         */
        @Override
        final public void configure(final JSADialog dialog)
        {
            // Null texts fall back to the platform OK and Cancel strings. As in the default
            // configurator, the resolved text is cached in the field.
            if (mPositiveButtonText == null)
            {

                mPositiveButtonText =
                        dialog.getContext().getString(android.R.string.ok);
            }

            dialog.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, new DialogInterface.OnClickListener()
            {
                @Override
                final public void onClick(DialogInterface dialogInterface, int id)
                {

                    // The click goes through onPositive so that a subclass can change the positive
                    // action. The negative button has no such hook.
                    onPositive(dialog);
                }
            });

            if (mNegativeButtonText == null)
            {
                mNegativeButtonText =
                        dialog.getContext().getString(android.R.string.cancel);
            }

            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText, new DialogInterface.OnClickListener()
            {
                @Override
                final public void onClick(DialogInterface dialogInterface, int id)
                {

                    dialog.dismiss();
                    dialog.eventListener.onEvent(new DialogEvent(1));
                }
            });
        }

        /**
         * Called when the positive button is selected, default behavior is to
         * dismiss the dialog and dispatch a {@link DialogEvent} with a
         * positive type to the event listeners of the dialog.
         *
         * @param dialog The dialog instance to dismiss
         */
        public void onPositive(JSADialog dialog)
        {
            dialog.dismiss();
            dialog.eventListener.onEvent(new DialogEvent(0));
        }
    }

    /**
     * Base class for all dialog fragments that generate dialog instances
     * derived from {@link JSADialog}.
     * <p/>
     * Events of the dialog are passed on to the hosting activity when it
     * implements {@link DialogFragmentEventListener} and callbacks are enabled
     * for the fragment, see {@link #showWithCallback(FragmentActivity)} and
     * {@link #showWithoutCallback(FragmentActivity)}.
     */
    public static abstract class DialogFragment<C extends DialogConfigurator>
            extends androidx.fragment.app.DialogFragment
    {

        /**
         * The id reported to the activity when setDialogId was never called.
         */
        public static final int DEFAULT_DIALOG_ID = 0;

        /**
         * Called on every onCreateDialog, including after the fragment system recreates the
         * fragment, so the dialog has to be built only from the arguments.
         */
        public abstract JSADialog createDialog();

        // data bundling
        /**
         * Sets integer type data argument. Creates the bundle if arguments
         * were not yet assigned.
         *
         * @param argumentKey The unique key for the argument
         * @param value       The argument's value
         * @return The bundle with the argument already inserted
         */
        public final Bundle putIntArgument(String argumentKey, int value)
        {
            // An existing bundle is reused so that earlier arguments are kept. These helpers must
            // run before the fragment's state is saved, because setArguments is refused after
            // that.
            Bundle args;
            if (getArguments() != null)
            {
                args = getArguments();
            } else
            {
                args = new Bundle();
            }
            args.putInt(argumentKey, value);
            setArguments(args);
            return args;
        }

        /**
         * Sets the serializable argument. Creates the bundle if arguments were
         * not yet assigned.
         *
         * @param argumentKey The unique key for the argument
         * @param value       The argument's value
         * @return The bundle with the argument already inserted
         */
        public final Bundle putSerializableArgument(String argumentKey,
                                                    Serializable value)
        {
            // Reuses the existing bundle in the same way as putIntArgument.
            Bundle args;
            if (getArguments() != null)
            {
                args = getArguments();
            } else
            {
                args = new Bundle();
            }
            args.putSerializable(argumentKey, value);
            setArguments(args);
            return args;
        }

        public JSADialog getAlertDialog()
        {
            // The cast holds because onCreateDialog only returns dialogs from createDialog, which
            // returns a JSADialog.
            return (JSADialog) super.getDialog();
        }

        /**
         * Creates the dialog, applies the title and the configurator from the
         * arguments and forwards the dialog's events.
         */
        @Override
        final public Dialog onCreateDialog(Bundle savedInstanceState)
        {

            // Title and configurator are applied after createDialog, so they override what the
            // subclass set there. Both are in place before the dialog's onCreate runs the
            // configurator.
            JSADialog dialog = createDialog();

            // title handling
            final String title = getTitle();

            if (title != null)
            {

                dialog.setTitle(title);
            }

            // get configurator
            DialogConfigurator configurator =
                    (getArguments() != null)
                            ? (DialogConfigurator) getArguments().getSerializable("dialog_configurator")
                            : null;

            // A null or missing configurator leaves the field unset.
            if (configurator != null)
            {

                dialog.configurator = configurator;
            }

            // Events go through the fragment rather than straight to an activity, so the activity
            // current at dispatch time receives them.
            JSAOnEventListener<DialogEvent> listener = new JSAOnEventListener<DialogEvent>()
            {
                @Override
                public final void onEvent(DialogEvent event)
                {
                    dispatchEvent(event);
                }
            };

            dialog.eventListener.addListener(listener);

            return dialog;
        }

        public final void dispatchEvent(DialogEvent event)
        {
            // Events are dropped when the activity does not implement the listener. This also
            // covers a detached fragment, since getActivity() is then null and instanceof is
            // false.
            if (!(getActivity() instanceof DialogFragmentEventListener))
            {

                return;
            }

            // Callbacks default to on when the flag was never written, for example when the
            // fragment was shown with the inherited show methods.
            if (!(getArguments().getBoolean("dialog_perform_callback", true)))
                return;

            ((DialogFragmentEventListener) getActivity()).onDialogEvent((getArguments()
                    .getInt("dialog_id", DEFAULT_DIALOG_ID)), (getArguments()
                    .getSerializable("dialog_data")), event);
        }

        /**
         * Set the identification number for the dialog, defaults to
         * DEFAULT_DIALOG_ID.
         *
         * @param id An ID identifying the dialog
         * @return This fragment, for chaining
         */
        public final DialogFragment<C> setDialogId(int id)
        {
            // Stored in the arguments so that the id survives recreation of the fragment.
            putIntArgument("dialog_id", id);
            return this;
        }

        /**
         * Displays the dialog and passes its events to the activity, which
         * must be of the type {@link DialogFragmentEventListener}
         *
         * @param activity The activity that will receive the events from the
         *                 fragment
         */
        public final <F extends FragmentActivity & DialogFragmentEventListener> void showWithCallback(F activity)
        {
            // The intersection bound makes the compiler check that the activity implements
            // DialogFragmentEventListener.
            showInternal(activity, true, true);
        }

        public final void showWithoutCallback(FragmentActivity activity)
        {
            showInternal(activity, true, false);
        }

        public final void showInternal(FragmentActivity activity,
                                       boolean allowStateLoss,
                                       boolean shouldPerformCallback)
        {

            // The callback flag is written before the fragment is added, while setArguments is
            // still accepted.
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            args.putBoolean("dialog_perform_callback", shouldPerformCallback);
            setArguments(args);

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // All dialogs shown here share this tag, so findFragmentByTag finds whichever dialog
            // was last added under it.
            String tag = "dialog";
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null)
            {
                fragmentTransaction.remove(fragment);
            }

            // showWithCallback and showWithoutCallback both pass true, so they always take the
            // else branch.
            if (!allowStateLoss)
            {
                show(fragmentTransaction, tag);
            } else
            {
                fragmentTransaction.add(this, tag);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }

        /**
         * Returns null when there are no arguments or no "title" key. In that case onCreateDialog
         * sets no title.
         */
        public final String getTitle()
        {
            String title = null;
            Bundle args = getArguments();
            if(args != null && args.containsKey("title"))
                title = args.getString("title");

            return title;
        }

        @Override
        public Dialog getDialog()
        {
            return getAlertDialog();
        }

        /**
         * Dispatches a cancel event in addition to the default handling.
         */
        @Override
        public final void onCancel(DialogInterface dialog)
        {

            // Base handling runs first, and the cancel event (type 3) follows. A cancel does not
            // pass through any button listener, so this is how it reaches the activity.
            super.onCancel(dialog);
            dispatchEvent(new DialogEvent(3));
        }
    }
}
