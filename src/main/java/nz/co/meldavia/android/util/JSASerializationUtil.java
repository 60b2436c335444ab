package nz.co.meldavia.android.util;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;

public final class JSASerializationUtil {

    private JSASerializationUtil() {
    }

    /**
     * Reads the model that the model's save wrote to the app's private file "model.dat". Throws
     * when the file is missing or cannot be read.
     */
    public static Object readModel(Context context) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput("model.dat"))) {
            return in.readObject();
        }
    }
}
