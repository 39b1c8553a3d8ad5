/*
 * The completion listener of a review-info request. On failure it calls onFailure and stops; on
 * success it stores the ReviewInfo in resultHolder and starts the review flow, whose own
 * completion triggers onSuccess.
 */
package review;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.core.ResultHolder;

/**
 * Takes the answer to a review-flow request: launches the in-app review when the request
 * succeeded (then runs onSuccess), and runs onFailure otherwise.
 */
public class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager reviewManager;
    public final Activity activity;
    public final ResultHolder resultHolder;
    public final Runnable onFailure;
    public final Runnable onSuccess;

    public ReviewFlowListener(ReviewManager reviewManager, Activity activity, ResultHolder resultHolder,
                              Runnable onFailure, Runnable onSuccess) {
        this.reviewManager = reviewManager;
        this.activity = activity;
        this.resultHolder = resultHolder;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onComplete(@NonNull Task<ReviewInfo> task) {
        if (!task.isSuccessful()) {
            onFailure.run();
            return;
        }
        // Stored before the flow starts, so the holder has it even if the launch fails.
        resultHolder.result = task.getResult();
        // onSuccess runs once the launch task completes, whatever its outcome, because this
        // listener does not check isSuccessful.
        reviewManager.launchReviewFlow(activity, task.getResult()).addOnCompleteListener(launch -> onSuccess.run());
    }
}
