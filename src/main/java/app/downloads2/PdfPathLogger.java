package app.downloads2;

import android.util.Log;

import profile.UrlProfile;

import java.util.function.Consumer;

public final class PdfPathLogger implements Consumer {
    public final UrlProfile converter;

    public PdfPathLogger(UrlProfile converter){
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
