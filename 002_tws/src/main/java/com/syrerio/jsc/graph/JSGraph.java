package com.syrerio.jsc.graph;

import com.syrerio.jsc.util.widgets.JSGraphNode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * The graph of a job stream: its nodes (its jobs and what they wait for), drawn in rows with
 * their image, colour and label, and its links, drawn as arrows from a predecessor to the node
 * that waits for it.
 */
public class JSGraph extends JComponent {

	/**
	 * Nodes sit in rows of COLUMNS boxes of WIDTH by HEIGHT, GAP apart. A node's place comes only
	 * from its index in ivNodes.
	 */
	private static final int WIDTH = 150, HEIGHT = 40, GAP = 50, COLUMNS = 4;

	private Vector ivNodes = new Vector();

	/** The links: pairs of nodes, the predecessor first. */
	private Vector ivLinks = new Vector();

	public void clear() {
		ivNodes.clear();
		ivLinks.clear();
		revalidate();
		repaint();
	}

	/** Puts the node in the graph, once, and tells its listeners. */
	public void addNode(JSGraphNode node) {
		// A node already in the graph is not added twice, but addToGraph is still called on it
		// again.
		if (!ivNodes.contains(node))
			ivNodes.addElement(node);
		node.addToGraph();
		revalidate();
		repaint();
	}

	/** Links the predecessor to the node that waits for it; both are put in the graph. */
	public void addLink(JSGraphNode from, JSGraphNode to) {
		addNode(from);
		addNode(to);
		// A link is added on each call, so the same pair added twice is drawn twice.
		ivLinks.addElement(new JSGraphNode[] { from, to });
		repaint();
	}

	public Vector getNodes() {
		return ivNodes;
	}

	/** The node of the object, or null. */
	public JSGraphNode nodeOf(Object userData) {
		for (int i = 0; i < ivNodes.size(); i++)
			if (((JSGraphNode) ivNodes.elementAt(i)).getUserData() == userData)
				return (JSGraphNode) ivNodes.elementAt(i);
		return null;
	}

	private Point corner(JSGraphNode node) {
		int i = ivNodes.indexOf(node);
		// Index 5 is row 1, column 1, at (25 + 200, 25 + 90) = (225, 115). A node not in the graph
		// has index -1 and lands at x -175, off the left edge.
		return new Point(GAP / 2 + (i % COLUMNS) * (WIDTH + GAP), GAP / 2 + (i / COLUMNS) * (HEIGHT + GAP));
	}

	public Dimension getPreferredSize() {
		// Rounds up, so 5 nodes make 2 rows. An empty graph keeps one row: 800 by 90.
		int rows = Math.max(1, (ivNodes.size() + COLUMNS - 1) / COLUMNS);
		return new Dimension(COLUMNS * (WIDTH + GAP), rows * (HEIGHT + GAP));
	}

	protected void paintComponent(Graphics g) {
		g.setColor(Color.white);
		// Links are drawn before nodes, so the boxes cover the line ends under them.
		g.fillRect(0, 0, getWidth(), getHeight());
		for (int i = 0; i < ivLinks.size(); i++) {
			JSGraphNode[] link = (JSGraphNode[]) ivLinks.elementAt(i);
			Point a = corner(link[0]);
			Point b = corner(link[1]);
			g.setColor(Color.darkGray);
			// Neighbours on one row get a straight arrow. A straight line between nodes farther
			// apart would cross the boxes between them.
			if (a.y == b.y && Math.abs(ivNodes.indexOf(link[0]) - ivNodes.indexOf(link[1])) > 1) {
				// nodes apart on one row: the link runs below the row, into the bottom of the node
				int x1 = a.x + WIDTH / 2 - 5, x2 = b.x + WIDTH / 2 + 5, y = a.y + HEIGHT, below = y + GAP / 3;
				// The link leaves 5 left of the middle and enters 5 right of it, so links in and
				// out of one node do not overlap.
				g.drawPolyline(new int[] { x1, x1, x2, x2 }, new int[] { y, below, below, y }, 4);
				g.drawLine(x2, y, x2 - 4, y + 8);
				g.drawLine(x2, y, x2 + 4, y + 8);
				continue;
			}
			int x1 = a.x + WIDTH / 2, y1 = a.y + HEIGHT / 2, x2 = b.x + WIDTH / 2, y2 = b.y + HEIGHT / 2;
			// the arrow ends on the border of the node that waits
			double t = Math.min(Math.abs(x2 - x1) > 0 ? (WIDTH / 2.0) / Math.abs(x2 - x1) : 1,
					Math.abs(y2 - y1) > 0 ? (HEIGHT / 2.0) / Math.abs(y2 - y1) : 1);
			// For a link straight right and 200 apart, t = min(75 / 200, 1) = 0.375, so the end is
			// 75 left of the centre: the box's left edge.
			int ex = (int) (x2 - (x2 - x1) * t), ey = (int) (y2 - (y2 - y1) * t);
			g.drawLine(x1, y1, ex, ey);
			double angle = Math.atan2(ey - y1, ex - x1);
			for (int s = -1; s <= 1; s += 2)
				g.drawLine(ex, ey, (int) (ex - 10 * Math.cos(angle + s * 0.4)), (int) (ey - 10 * Math.sin(angle + s * 0.4)));
		}
		for (int i = 0; i < ivNodes.size(); i++) {
			JSGraphNode node = (JSGraphNode) ivNodes.elementAt(i);
			Point p = corner(node);
			g.setColor(new Color(235, 240, 250));
			g.fillRect(p.x, p.y, WIDTH, HEIGHT);
			// A node with no colour gets a grey border.
			g.setColor(node.getNodeColor() != null ? node.getNodeColor() : Color.gray);
			g.drawRect(p.x, p.y, WIDTH, HEIGHT);
			int text = p.x + 6;
			Image image = node.getImage();
			// An image not yet loaded reports width -1 and is skipped. The label then starts 6 in
			// instead of 40.
			if (image != null && image.getWidth(this) > 0) {
				g.drawImage(image, p.x + 4, p.y + (HEIGHT - Math.min(32, image.getHeight(this))) / 2, 32, 32, this);
				text += 34;
			}
			if (node.getOverlapedImage() != null)
				g.drawImage(node.getOverlapedImage(), p.x + 4, p.y + 4, this);
			g.setColor(Color.black);
			g.drawString(node.getLabel(), text, p.y + HEIGHT / 2 + 5);
		}
	}
}
