/*
 * Plain mutable holder; PromotionClickListener reads only packageName when an entry is tapped.
 */
package oblafen.promotion;

/**
 * One entry of the promotion list: the app's name and its package.
 */
public final class PromotionItem {
    public String name;
    public String packageName;
}
