package app.downloads2;

import android.util.Log;

import storage.StoredDocument;

import java.util.function.Consumer;

public final class PdfPathLogger implements Consumer {
    public final StoredDocument converter;

    public PdfPathLogger(StoredDocument converter){
        this.converter = converter;
    }

    @Override
    public final void accept(Object obj) {
        String key = (String) obj;
        StringBuilder sb = new StringBuilder();
        sb.append(key);
        sb.append("val : ");
        sb.append(this.converter.getValue(key));
        Log.d("ViewLocalPDF",sb.toString());
    }
}
