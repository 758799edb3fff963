import java.util.Vector;

/**
 * Breaks text into lines that fit a width, measured with a painter's font.
 */
final class TextWrapper
{
    private TextWrapper()
    {
    }

    /**
     * Returns as many lines as the text needs, each no wider than width. Lines break at spaces;
     * a word wider than width is broken between characters.
     */
    static String[] wrap(String text, TextPainter painter, int width)
    {
        Vector lines = new Vector();
        String line = "";
        int start = 0;
        while (start < text.length())
        {
            int end = text.indexOf(' ', start);
            if (end == -1)
            {
                end = text.length();
            }
            String word = text.substring(start, end);
            start = end + 1;
            if (word.length() == 0)
            {
                continue;
            }
            String joined = line.length() == 0 ? word : line + " " + word;
            if (painter.stringWidth(joined) <= width)
            {
                line = joined;
                continue;
            }
            if (line.length() > 0)
            {
                lines.addElement(line);
            }
            line = word;
            while (painter.stringWidth(line) > width && line.length() > 1)
            {
                int cut = line.length() - 1;
                while (cut > 1 && painter.stringWidth(line.substring(0, cut)) > width)
                {
                    cut--;
                }
                lines.addElement(line.substring(0, cut));
                line = line.substring(cut);
            }
        }
        if (line.length() > 0)
        {
            lines.addElement(line);
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
