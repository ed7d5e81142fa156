/*
 * Holds an arbitrary source value in a tree of nodes and flattens the tree into list rows in
 * pre-order: each node, then its children's subtrees, then its footers' subtrees. NodeFlatIndex
 * calls flatten on every read, so edits to the tree show up at once.
 */
package com.brilelia.uikit.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 树节点：持有一个数据源，子节点之后可以再挂尾部节点（footer），
 * getFlatIndex() 按深度优先把整棵子树展开成行，供列表 Adapter 使用。
 */
public class DataNode<T> {
    private T source;
    private final List<DataNode<?>> children = new ArrayList<>();
    private final List<DataNode<?>> footers = new ArrayList<>();

    public DataNode() {
    }

    public T getSource() {
        return source;
    }

    public void setSource(T source) {
        this.source = source;
    }

    public void addChildNode(DataNode<?> node) {
        // There is no duplicate check, so a node added twice appears twice in the rows.
        children.add(node);
    }

    /**
     * 尾部节点排在所有子节点（及其子树）之后
     */
    public void addFooterNode(DataNode<?> node) {
        footers.add(node);
    }

    public NodeFlatIndex getFlatIndex() {
        return new NodeFlatIndex(this);
    }

    void flatten(List<DataNode<?>> rows) {
        // For example, a root with child A (which has child A1) and footer F flattens to root, A,
        // A1, F.
        rows.add(this);
        for (DataNode<?> child : children) {
            child.flatten(rows);
        }
        for (DataNode<?> footer : footers) {
            footer.flatten(rows);
        }
    }
}
