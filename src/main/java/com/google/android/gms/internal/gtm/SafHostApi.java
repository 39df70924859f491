package com.google.android.gms.internal.gtm;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * The SafPlugin host API: document ids of document and tree URIs. A URI that is neither throws
 * IllegalArgumentException, which the channel replies as an error.
 */
public final class SafHostApi {
    /** Nothing is kept: document ids are read from the URIs themselves. */
    public SafHostApi(Context context) {
    }

    /** The document's id; for a tree URI, the id of the tree's root. */
    public String getDocumentId(String uri) {
        Uri parsed = Uri.parse(uri);
        // A tree URI with no document part (.../tree/<id>) stands for the tree's root.
        if (DocumentsContract.isTreeUri(parsed) && parsed.getPathSegments().size() == 2) {
            return DocumentsContract.getTreeDocumentId(parsed);
        }
        return DocumentsContract.getDocumentId(parsed);
    }

    /** True when both URIs name the same document of the same provider. */
    public Boolean isSameDocument(String uri1, String uri2) {
        return Uri.parse(uri1).getAuthority().equals(Uri.parse(uri2).getAuthority())
                && getDocumentId(uri1).equals(getDocumentId(uri2));
    }
}
