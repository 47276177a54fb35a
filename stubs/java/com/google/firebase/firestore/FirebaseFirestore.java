// Small working replacement for the Firestore database entry point: the library and its server
// are not served here; collections are read from the local JSON file named by the system
// property "firestore.data" (see CollectionReference).
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String path) {
        if (path == null) {
            throw new IllegalArgumentException("collection path must not be null");
        }
        return new CollectionReference(path);
    }
}
