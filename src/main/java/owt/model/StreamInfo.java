/*
 * Describes a stream by id and activity, with counted, index-addressed labels, item lists,
 * children and support flags, plus a parent kind.
 */
package owt.model;

import java.util.List;

import core.BaseKind;

public interface StreamInfo {
    String getId();
    boolean isActive();
    int findIndex(String id);
    int getCount();
    boolean isExternal();
    String getLabel(int stand);
    List getAnnotations();
    List getItems(int stand);
    StreamInfo getChild(int stand);
    boolean isSupported(int stand);
    BaseKind getParent();
}
