/*
 * File type tags for download items, named after file extensions; declaration order fixes each
 * ordinal.
 */
package download;

public enum FileType {
    HTML,
    HTM,
    JS,
    SVG,
    WOFF2,
    WOFF,
    TTF,
    CSS,
    PHP,
    DAT,
    PNG,
    JPEG,
    PHP3,
    JPG,
    EXE,
    PDF,
    DOC,
    DOCX,
    PPT,
    PPTX,
    XLS,
    XLSX,
    TXT,
    ZIP,
    GIF,
    CSV,
    WEBP,
    ICO,
    XML,
    JSON,
    PPTM,
    XLSB,
    SQL,
    MP3,
    MP4,
    MJS,
    AVI,
    FLV,
    WMV,
    MOV,
    MKV,
    M3U8,
    ASPX;

}
