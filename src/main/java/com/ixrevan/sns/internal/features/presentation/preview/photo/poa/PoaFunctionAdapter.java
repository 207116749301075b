/*
 * Supplies one of two fragment values on demand as a Function0: index 0 returns the document taken
 * from the fragment's arguments, and any other index, not only 1, returns the view-model factory.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.poa;

import kotlin.jvm.functions.Function0;

public final class PoaFunctionAdapter implements Function0 {
   public final int index;
   public final ProofOfAddressFragment owner;

   public PoaFunctionAdapter(ProofOfAddressFragment owner, int index) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch (this.index) {
         case 0:
            return ProofOfAddressFragment.getDocumentFromArguments(this.owner);
         default:
            return ProofOfAddressFragment.createViewModelFactory(this.owner);
      }
   }
}
