/*
 * Maps each MRTDInstructionType constant, by its ordinal, to a small case number so a switch can
 * branch on an int: ECard gives 1, EPassportFrontCoverOutside gives 2, and any other constant
 * stays 0.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import com.ixrevan.sns.internal.features.data.model.common.MRTDInstructionType;

public abstract class MrtdInstructionTypeMap {
   public static final int[] $SwitchMap$com$sumsub$sns$internal$features$data$model$common$MRTDInstructionType;

   static {
      // Sized from values(), so every ordinal of the enum loaded at runtime is a valid index.
      int[] mapping = new int[MRTDInstructionType.values().length];
      // A NoSuchFieldError, raised when the constant is absent from the enum loaded at runtime,
      // leaves that slot at 0 instead of failing class initialization.
      try {
         mapping[MRTDInstructionType.ECard.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         mapping[MRTDInstructionType.EPassportFrontCoverOutside.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      $SwitchMap$com$sumsub$sns$internal$features$data$model$common$MRTDInstructionType = mapping;
   }
}
