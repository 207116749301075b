/*
 * Fetches a document as bytes from the applicant repository and saves them to a file, returning
 * that file in a Result. invoke splits a target file into its parent directory and its name and
 * hands them to download, which does all its work on the IO dispatcher.
 */
package com.ixrevan.sns.internal.features.domain.esign

import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.internal.core.common.StreamUtils
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepositoryRef
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DownloadESignFileUseCase {

    /** Downloads document [id] into [file] (replacing what it held). */
    suspend operator fun invoke(repository: ApplicantRepositoryRef, id: Int, file: File): Result<File> =
        download(file.parentFile, repository, id, file.name)

    suspend fun download(
        cacheDir: File,
        repository: ApplicantRepositoryRef,
        id: Int,
        fileName: String,
    ): Result<File> {
        return try {
            withContext(Dispatchers.IO) {
                cacheDir.mkdirs()
                val file = File(cacheDir, fileName)
                val bytes = repository.downloadESign(id)

                // A false result from the copy yields a failure; opening FileOutputStream
                // truncates any existing file first.
                if (!StreamUtils.copy(ByteArrayInputStream(bytes), FileOutputStream(file))) {
                    Result.failure<File>(SNSGeneralException("Error saving file"))
                } else {
                    Result.success(file)
                }

            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
