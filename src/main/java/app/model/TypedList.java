package app.model;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class TypedList extends ArrayList {
  // 1 = list of HTML elements; any other value behaves as a plain list.
  public final int kind;

  // notUsed is ignored; this is the only constructor that lets kind be anything but 1.
  public TypedList(int kind, int notUsed) { super(); this.kind = kind; }
  public TypedList(int capacity) {
    super(capacity);
    this.kind = 1;
  }
  public TypedList(List elements) {
    super(elements);
    this.kind = 1;
  }

  @Override
  public Object clone() {
    switch (kind) {
      case 1: {
        // Each element is replaced by its clone() result rather than shared with this list.
        final ArrayList values = new TypedList(size());
        // A kind-1 list holding a non-Element fails here with ClassCastException.
        for (final Element value: (List<Element>) this) {
          values.add(value.clone());
        }
        return values;
      }
      default: {
        return super.clone();
      }
    }
  }

  @Override
  public String toString() {
    switch (kind) {
      case 1: {
        final StringBuilder builder = StringUtil.borrowBuilder();
        for (final Element value: (List<Element>) this) {
          final String html = value.outerHtml();
          // Separator goes before every element except the first non-empty output, so nothing
          // trails the last one.
          if (builder.length() != 0) { builder.append("\n"); }
          builder.append(html);
        }
        return StringUtil.releaseBuilder(builder);
      }
      default: return super.toString();
    }
  }
}
