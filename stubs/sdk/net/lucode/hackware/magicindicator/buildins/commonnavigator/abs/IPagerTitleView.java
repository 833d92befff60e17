// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry):
// a title of the CommonNavigator, told when it is selected and how far it has entered or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
