// Stand-in for Brigadier's CommandDispatcher (not available here): literal trees parsed word by word and run.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    private final Map<String, LiteralCommandNode<S>> roots = new LinkedHashMap<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        // Registering a literal that is already registered replaces the old tree in this stub,
        // whereas Brigadier merges the children of the two nodes.
        roots.put(node.getLiteral(), node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.trim().split(" +");
        LiteralCommandNode<S> node = roots.get(words[0]);
        for (int i = 1; node != null && i < words.length; i++) node = node.getChild(words[i]);
        if (node == null) throw new CommandSyntaxException("Unknown command: " + input);
        if (node.getCommand() == null) throw new CommandSyntaxException("Incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source));
    }
}
