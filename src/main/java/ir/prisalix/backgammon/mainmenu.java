package ir.prisalix.backgammon;

/**
 * Named only by the modules' generated module-reference fields.
 */
public class mainmenu {
}
