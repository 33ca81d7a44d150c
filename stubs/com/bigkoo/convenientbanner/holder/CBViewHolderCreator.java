// Stand-in for ConvenientBanner's CBViewHolderCreator: hands out a new Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
