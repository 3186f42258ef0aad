/*
 * Builds a printer and parser pair from an element list kept on a stack that alternates printer,
 * then parser. addNodeAt pushes one field node as both entries and records it in nodes by index.
 * applySuffix replaces the top pair with a suffixed copy of that node. buildPair turns an element
 * list into a PrinterParserPair: it fills an unresolved LazyNode head from later elements and
 * drops whichever side is disabled.
 */
package app.format;

import b3.PrinterParserPair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ParserBuilder {

    public boolean printerDisabled;

    public boolean parserDisabled;

    public FormatNode[] nodes;

    public java.util.ArrayList stack;

    static {
        new ConcurrentHashMap<>();
    }

    /**
     * Returns the same object in both slots: the shared empty node for no elements, the single
     * element for one, otherwise one ListNode wrapping the whole list.
     */
    public static Object[] resolveElements(java.util.List elements) {
        switch (elements.size()) {
            case 0:
                EmptyNode emptyNode = EmptyNode.INSTANCE;
                return new Object[]{emptyNode, emptyNode};
            case 1:
                return new Object[]{elements.get(0), elements.get(0)};
            default:
                ListNode listNode = new ListNode(elements);
                return new Object[]{listNode, listNode};
        }
    }

    public static PrinterParserPair buildPair(List elements, boolean printerDisabled, boolean parserDisabled) {
        // With both sides disabled the pair would hold nothing, so it throws instead.
        if (printerDisabled && parserDisabled) {
            throw new IllegalStateException("Builder has created neither a printer nor a parser");
        }
        int size = elements.size();
        // A LazyNode head with neither delegate set is filled from the elements starting at index
        // 2. The lazy node itself is then returned as both printer and parser, so anything already
        // holding it sees the filled delegates.
        if (size >= 2 && elements.get(0) instanceof LazyNode) {
            LazyNode lazy = (LazyNode) elements.get(0);
            if (lazy.parser == null && lazy.printer == null) {
                List suffix = elements.subList(2, size);
                PrinterParserPair pair = buildPair(suffix, printerDisabled, parserDisabled);
                Printer resolvedPrinter = (Printer) pair.printer;
                Parser resolvedParser = (Parser) pair.parser;
                lazy.printer = resolvedPrinter;
                lazy.parser = resolvedParser;
                return new PrinterParserPair(lazy, lazy, 19, false);
            }
        }
        Object[] printerAndParser = resolveElements(elements);
        // With the printer disabled only the parser is kept; the next check keeps only the printer
        // when the parser is disabled.
        if (printerDisabled) {
            return new PrinterParserPair(null, (Parser) printerAndParser[1], 19, false);
        }
        if (parserDisabled) {
            return new PrinterParserPair((Printer) printerAndParser[0], null, 19, false);
        }
        return new PrinterParserPair((Printer) printerAndParser[0], (Parser) printerAndParser[1], 19, false);
    }

    public final void addPair(Printer printer, Parser parser) {
        this.stack.add(printer);
        this.stack.add(parser);
        this.printerDisabled = this.printerDisabled;
        this.parserDisabled = this.parserDisabled;
    }

    /**
     * nodes must be at least fieldIndex + 1 long or the array store throws; any node already at
     * that index is replaced.
     */
    public final void addNodeAt(int fieldIndex) {
        FormatNode node = new FormatNode(fieldIndex, this.nodes);
        addPair(node, node);
        this.nodes[fieldIndex] = node;
    }

    /**
     * Works only when the top pair is one FormatNode used as both printer and parser, as addNodeAt
     * pushes, and throws otherwise. For example, a fresh node given suffix "s" names {"s"}, and a
     * second suffix "t" then gives {"st"}.
     */
    public final void applySuffix(String suffix) {
        SuffixNode suffixNode = new SuffixNode(suffix);
        Object mostRecentPrinter;
        Object mostRecentParser;
        // addPair pushes two entries at a time. An empty stack leaves both values null, so the
        // check below throws.
        if (this.stack.size() > 0) {
            ArrayList arrayList = this.stack;
            mostRecentPrinter = arrayList.get(arrayList.size() - 2);
            ArrayList arrayList2 = this.stack;
            mostRecentParser = arrayList2.get(arrayList2.size() - 1);
        } else {
            mostRecentPrinter = null;
            mostRecentParser = null;
        }
        if (mostRecentPrinter != null && mostRecentParser != null && mostRecentPrinter == mostRecentParser && (mostRecentPrinter instanceof FormatNode)) {
            FormatNode node = new FormatNode((FormatNode) mostRecentPrinter, suffixNode);
            ArrayList arrayList3 = this.stack;
            arrayList3.set(arrayList3.size() - 2, node);
            ArrayList arrayList4 = this.stack;
            arrayList4.set(arrayList4.size() - 1, node);
            // Keeps nodes in step with the stack, so the field index now points to the suffixed
            // node.
            this.nodes[node.index] = node;
            return;
        }
        throw new IllegalStateException("No field to apply suffix to");
    }
}
