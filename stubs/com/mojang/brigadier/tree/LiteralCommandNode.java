// Stand-in for Brigadier's LiteralCommandNode (not available here): one literal word, its command and children.
package com.mojang.brigadier.tree;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.Command;

public class LiteralCommandNode<S> {
    private final String literal;
    private final Command<S> command;
    private final Map<String, LiteralCommandNode<S>> children = new LinkedHashMap<>();

    public LiteralCommandNode(String literal, Command<S> command) {
        this.literal = literal;
        this.command = command;
    }

    public String getLiteral() {
        return literal;
    }

    public Command<S> getCommand() {
        return command;
    }

    public void addChild(LiteralCommandNode<S> child) {
        children.put(child.literal, child);
    }

    // Literals match case-sensitively, as in Brigadier
    public LiteralCommandNode<S> getChild(String word) {
        return children.get(word);
    }
}
