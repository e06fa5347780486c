/*
 * Comment node that reuses all the character-data editing and overrides only the node type and
 * cloning, so its clones stay comments.
 */
package com.valmeren.xml.dom;

import com.garrarix.b3.dom.Comment;
import com.garrarix.b3.dom.Node;

class CommentImpl extends CharacterDataImpl implements Comment {

    public CommentImpl(String data) {
        super(data);
    }

    public Node cloneNode(boolean deep) {
        return new CommentImpl(stringData);
    }

    public short getNodeType() {
        return NodeImpl.COMMENT_NODE;
    }

}
