/*
 * Operations on a model described by a ModelSpec: download and update return asynchronous Tasks,
 * and getModelInfo returns an n_2.
 */
package ml;

import com.google.android.gms.tasks.Task;

import app.model.Flag;
import app.model.ModelSpec;
import x8.n_2;

public interface ModelFileTasks {
    Task download(ModelSpec modelSpec);
    Task update(ModelSpec modelSpec, Flag flag);
    n_2 getModelInfo(ModelSpec modelSpec);
}
