// Small working replacement for a Firestore collection reference: the library and its server are
// not served here. get() reads the JSON file named by the system property "firestore.data",
// shaped {"<collection path>": {"<document id>": {"field": value, ...}}}. A path the file lacks
// is an empty collection; a missing or unreadable file makes the task fail.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CollectionReference {
    static final String DATA_PROPERTY = "firestore.data";

    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    /** Listeners added to the returned task are called on the main looper. */
    public Task<QuerySnapshot> get() {
        String fileName = System.getProperty(DATA_PROPERTY);
        if (fileName == null || fileName.isEmpty()) {
            return Tasks.forException(new Exception(
                    "No Firestore data: the system property " + DATA_PROPERTY + " is not set"));
        }
        File file = new File(fileName);
        if (!file.isFile()) {
            return Tasks.forException(new Exception("Firestore data file not found: " + fileName));
        }
        try {
            JSONObject root = new JSONObject(readText(file));
            List<QueryDocumentSnapshot> documents = new ArrayList<QueryDocumentSnapshot>();
            JSONObject collection = root.optJSONObject(path);
            if (root.has(path) && collection == null) {
                throw new JSONException("collection " + path + " is not a JSON object");
            }
            if (collection != null) {
                Iterator<String> ids = collection.keys();
                while (ids.hasNext()) {
                    String id = ids.next();
                    documents.add(new QueryDocumentSnapshot(id, collection.getJSONObject(id)));
                }
            }
            return Tasks.forResult(new QuerySnapshot(documents));
        } catch (IOException e) {
            return Tasks.forException(new Exception(
                    "Cannot read Firestore data file " + fileName + ": " + e.getMessage(), e));
        } catch (JSONException e) {
            return Tasks.forException(new Exception(
                    "Cannot parse Firestore data file " + fileName + ": " + e.getMessage(), e));
        }
    }

    private static String readText(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }
}
