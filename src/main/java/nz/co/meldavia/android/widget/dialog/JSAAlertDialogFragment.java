/*
 * Shows an AlertDialog configured by a Parcelable Builder stored in the fragment's arguments, so
 * the configuration is kept when the fragment is recreated. onCreateDialog reads the Builder back
 * and connects each button and list to an internal listener. That listener turns each click into a
 * JSADialog.DialogEvent, and for every click except multi-choice it dismisses the dialog first.
 * dispatchEvent forwards each event, with the dialog_id and dialog_data arguments, to the hosting
 * activity. Create instances through newInstance, because onCreateDialog and dispatchEvent read
 * the arguments without a null check.
 */
package nz.co.meldavia.android.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import nz.co.meldavia.android.util.JSAParcelUtil;

public class JSAAlertDialogFragment extends DialogFragment {

    /**
     * dispatchEvent reports this id when the arguments hold no dialog_id.
     */
    public static final int DEFAULT_DIALOG_ID = 0;

    public static JSAAlertDialogFragment newInstance(Builder builder) {
        JSAAlertDialogFragment dialog = new JSAAlertDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("builder", builder);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The codes 201 to 203 keep the three list event types apart from the button codes 0 to 2 and
     * the cancel code 3 used below.
     */
    public static final class ItemDialogEvent extends JSADialog.DialogEvent {
        public int position;

        public ItemDialogEvent() {
            super(203);
        }
    }

    public static final class MultiChoiceDialogEvent extends JSADialog.DialogEvent {
        public int position;
        public boolean checked;

        public MultiChoiceDialogEvent() {
            super(201);
        }
    }

    public static final class SingleChoiceDialogEvent extends JSADialog.DialogEvent {
        public int position;

        public SingleChoiceDialogEvent() {
            super(202);
        }
    }


    /** Receives the clicks on the dialog's buttons and lists. */
    public interface InternalDialogListener {
        void onPositiveClick();
        void onNeutralClick();
        void onNegativeClick();
        void onItemClick(int position);
        void onMultiChoiceClick(int position, boolean checked);
        void onSingleChoiceClick(int position);
    }


    @Override
    public final void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling is reported with code 3, on a separate path from the three button codes.
        dispatchEvent(new JSADialog.DialogEvent(3));
    }

    public final void dispatchEvent(@NonNull JSADialog.DialogEvent event) {
        // An activity that does not implement the listener gets nothing, and the event is dropped
        // without notice.
        if (!(getActivity() instanceof JSADialog.DialogFragmentEventListener)) return;

        //also check whether we are supposed to send a dialog event
        final boolean performCallback = getArguments().getBoolean("dialog_perform_callback", true);

        //trigger the event if not otherwise instructed
        if (performCallback)
            ((JSADialog.DialogFragmentEventListener)getActivity()).onDialogEvent(
                    getArguments().getInt("dialog_id", DEFAULT_DIALOG_ID), getArguments().getSerializable("dialog_data"), event);
    }

    /**
     * Always stores id 1, creating a fresh arguments Bundle if none is set, and returns this so
     * calls can be chained.
     */
    public final JSAAlertDialogFragment setDialogId() {
        Bundle arguments;
        if (getArguments() != null) {
            arguments = getArguments();
        } else {
            arguments = new Bundle();
        }
        arguments.putInt("dialog_id", 1);
        setArguments(arguments);
        return this;
    }

    public final void show(FragmentActivity activity, boolean addDirectly, boolean reserved) {
        Bundle arguments;
        if (getArguments() != null) {
            arguments = getArguments();
        } else {
            arguments = new Bundle();
        }
        // This overwrites any earlier value, so every dialog shown this way dispatches its events.
        arguments.putBoolean("dialog_perform_callback", true);
        setArguments(arguments);

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The earlier dialog is removed in the same transaction that adds this one, so only one
        // fragment is kept under the "dialog" tag.
        Fragment previous = fragmentManager.findFragmentByTag("dialog");
        if (previous != null)
            transaction.remove(previous);

        // show(transaction, tag) commits normally and so throws once the activity state has been
        // saved, while the addDirectly path commits allowing state loss instead.
        if (!addDirectly) {
            show(transaction, "dialog");
        } else {
            transaction.add(this, "dialog");
            transaction.commitAllowingStateLoss();
        }
    }


    /**
     * This configuration travels through the fragment arguments as a Parcelable, and
     * onCreateDialog skips any field left null or 0.
     */
    public static class Builder implements Parcelable {

        public Context context;

        public Builder(Context context) {
            // Only builders made here default to cancelable; the parcel constructor takes the
            // value from the parcel.
            cancelable = true;
            this.context = context;
        }

        /**
         * Fields must be read in exactly the order writeToParcel writes them, so any change to one
         * needs the same change in the other. context is not written to the parcel, so it stays
         * null here.
         */
        public Builder(Parcel source) {
            title = source.readString();
            message = source.readString();

            positiveText = source.readString();
            negativeText = source.readString();
            neutralText = source.readString();

            items = JSAParcelUtil.readCharSequenceArray(source);
            multiChoiceItems = JSAParcelUtil.readCharSequenceArray(source);
            singleChoiceItems = JSAParcelUtil.readCharSequenceArray(source);
            checkedItem = source.readInt();
            theme = source.readInt();
            icon = source.readInt();

            // Booleans travel as ints with 1 for true, and any other value reads as false.
            cancelable = source.readInt() == 1;

            inverseBackground = source.readInt() == 1;

            // A null array written by writeBooleanArray comes back as null here.
            checkedItems = source.createBooleanArray();
        }

        public String title;
        public String message;

        public String positiveText;
        public String negativeText;
        public String neutralText;

        public CharSequence[] items;
        public CharSequence[] multiChoiceItems;
        public CharSequence[] singleChoiceItems;

        /**
         * checkedItem is the preselected index in singleChoiceItems; theme and icon are resource
         * ids, where 0 means none, as the checks in onCreateDialog show.
         */
        public int checkedItem;
        public int theme;
        public int icon;

        public boolean cancelable;

        public boolean inverseBackground;

        /**
         * One initial checked flag for each entry of multiChoiceItems.
         */
        public boolean[] checkedItems;

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(message);

            dest.writeString(positiveText);
            dest.writeString(negativeText);
            dest.writeString(neutralText);

            JSAParcelUtil.writeCharSequenceArray(dest, items, flags);
            JSAParcelUtil.writeCharSequenceArray(dest, multiChoiceItems, flags);
            JSAParcelUtil.writeCharSequenceArray(dest, singleChoiceItems, flags);

            dest.writeInt(checkedItem);
            dest.writeInt(theme);
            dest.writeInt(icon);

            dest.writeInt(cancelable ? 1 : 0);

            dest.writeInt(inverseBackground ? 1 : 0);

            dest.writeBooleanArray(checkedItems);
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(final Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(final int size) {
                return new Builder[size];
            }
        };
    }

    @Override
    public final Dialog getDialog() {
        // Before a dialog exists, super returns null and the cast passes null through.
        return (AlertDialog)super.getDialog();
    }

    @Override
    @NonNull
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Most handlers dismiss before dispatching, so the dialog is already gone when the
        // activity reacts.
        final InternalDialogListener listener = new InternalDialogListener() {
            @Override
            public void onPositiveClick() {
                dismiss(); // we dismiss it before the handler responds to the user
                dispatchEvent(new JSADialog.DialogEvent(0));
            }

            @Override
            public void onNegativeClick() {
                dismiss(); // we dismiss it before the handler responds to the user
                dispatchEvent(new JSADialog.DialogEvent(1));
            }

            @Override
            public void onNeutralClick() {
                dismiss(); // we dismiss it before the handler responds to the user
                dispatchEvent(new JSADialog.DialogEvent(2));
            }

            @Override
            public void onItemClick(final int position) {
                dismiss(); // we dismiss it before the handler responds to the user
                ItemDialogEvent event = new ItemDialogEvent();
                event.position = position;
                dispatchEvent(event);
            }

            @Override
            public void onSingleChoiceClick(final int position) {
                dismiss(); // we dismiss it before the handler responds to the user
                SingleChoiceDialogEvent event = new SingleChoiceDialogEvent();
                event.position = position;
                dispatchEvent(event);
            }

            @Override
            public void onMultiChoiceClick(final int position, final boolean checked) {
                // Multi-choice clicks do not dismiss, so the list stays open while several items
                // are toggled.
                MultiChoiceDialogEvent event = new MultiChoiceDialogEvent();
                event.position = position;
                event.checked = checked;
                dispatchEvent(event);
            }
        };

        // This needs the builder argument set by newInstance; without it builder is null and the
        // next access throws.
        final Builder builder = this.getArguments().getParcelable("builder");

        //apply a custom theme if one was given
        AlertDialog.Builder ab;
        // A theme of 0 falls back to the activity's default dialog theme.
        if (builder.theme != 0) {
            ab = new AlertDialog.Builder(getActivity(), builder.theme);
        } else {
            ab = new AlertDialog.Builder(getActivity());
        }

        // Each part is added only when it is set, so a Builder holding just title and positiveText
        // gives a dialog with one button.
        if (builder.title != null)
            ab.setTitle(builder.title);

        if (builder.message != null)
            ab.setMessage(builder.message);

        if (builder.icon != 0)
            ab.setIcon(builder.icon);

        if (builder.positiveText != null)
            ab.setPositiveButton(builder.positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    listener.onPositiveClick();
                }
            });

        if (builder.negativeText != null)
            ab.setNegativeButton(builder.negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    listener.onNegativeClick();
                }
            });

        if (builder.neutralText != null)
            ab.setNeutralButton(builder.neutralText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    listener.onNeutralClick();
                }
            });

        if(builder.items != null)
            ab.setItems(builder.items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    listener.onItemClick(which);
                }
            });

        if (builder.multiChoiceItems != null)
            ab.setMultiChoiceItems(builder.multiChoiceItems, builder.checkedItems, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which,
                                    final boolean isChecked) {
                    listener.onMultiChoiceClick(which, isChecked);
                }
            });


        if (builder.singleChoiceItems != null)
            ab.setSingleChoiceItems(builder.singleChoiceItems, builder.checkedItem, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    listener.onSingleChoiceClick(which);
                }
            });

        // DialogFragment applies its own cancelable flag to the dialog it shows; setting the
        // AlertDialog.Builder as well keeps the two in agreement.
        this.setCancelable(builder.cancelable);
        ab.setCancelable(builder.cancelable);


        ab.setInverseBackgroundForced(builder.inverseBackground);

        return(ab.create());
    }
}
