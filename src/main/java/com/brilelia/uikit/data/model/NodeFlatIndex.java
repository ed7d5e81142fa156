/*
 * Exposes a DataNode tree as positioned rows for list adapters. The full pre-order list is rebuilt
 * on every size() or get() call instead of being cached.
 */
package com.brilelia.uikit.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * DataNode 树按深度优先展开后的行索引（根、子节点、尾部节点），每次读取时按树的当前状态展开。
 */
public class NodeFlatIndex {
    private final DataNode<?> root;
    private boolean ignoreRoot;

    NodeFlatIndex(DataNode<?> root) {
        this.root = root;
    }

    /**
     * 为 true 时根节点不占一行
     */
    public void ignoreRoot(boolean ignore) {
        this.ignoreRoot = ignore;
    }

    public int size() {
        // Each call walks the whole tree, so the cost grows with the tree's size.
        return rows().size();
    }

    public Object get(int position) {
        // Returns the DataNode itself typed as Object. A position outside 0..size()-1 throws from
        // ArrayList.get.
        return rows().get(position);
    }

    private List<DataNode<?>> rows() {
        List<DataNode<?>> rows = new ArrayList<>();
        root.flatten(rows);
        if (ignoreRoot) {
            // The root is always the first row that flatten adds, so removing index 0 drops
            // exactly the root.
            rows.remove(0);
        }
        return rows;
    }
}
