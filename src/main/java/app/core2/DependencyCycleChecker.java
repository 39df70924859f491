/*
 * Validates a list of component descriptions by turning them into a graph and rejecting duplicate
 * providers or dependency cycles. Each component becomes one node, indexed under a key for every
 * type it provides. Edges then link each consumer node to the provider nodes of the types it
 * requires. A topological pass repeatedly removes nodes that nothing depends on; any node left
 * over means a cycle, reported through DependencyException with code 11.
 */
package app.core2;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import components.ComponentInfo;
import components.Dependency;
import components.DependencyException;
import components.DependencyNode;
import components.ProvidedType;
import components.TypeKey;

public abstract class DependencyCycleChecker {

    public static void check(@NonNull ArrayList<ComponentInfo> components) {
        var providerIndex = new HashMap<TypeKey, Set<DependencyNode>>(components.size());

        for (var component : components) {
            var node = new DependencyNode(component);
            for (ProvidedType providedType : component.providedTypes) {
                // The key pairs the type with whether mode is nonzero, so mode-0 and nonzero-mode
                // providers of the same type sit under separate keys.
                var typeKey = new TypeKey(providedType, component.mode != 0);
                if (!providerIndex.containsKey(typeKey)) {
                    providerIndex.put(typeKey, new HashSet<>());
                }
                var providers = providerIndex.get(typeKey);
                // A mode-0 provider must be alone under its key: two mode-0 components providing
                // the same type throw, while nonzero-mode components may share a key.
                if (!providers.isEmpty() && component.mode == 0) {
                    throw new IllegalArgumentException("Multiple components provide " + providedType + ".");
                }
                providers.add(node);
            }
        }

        for (var providers : providerIndex.values()) {
            for (var node : providers) {
                for (Dependency dependency : node.info.dependencies) {
                    // Only kind-0 dependencies create edges. The lookup treats flag 2 as the
                    // nonzero-mode side, and a required type that no component provides is skipped
                    // rather than reported.
                    if (dependency.kind != 0) continue;
                    var dependencyProviders = providerIndex.get(new TypeKey(dependency.type, dependency.flag == 2));
                    if (dependencyProviders == null) continue;
                    for (var provider : dependencyProviders) {
                        node.providers.add(provider);
                        provider.consumers.add(node);
                    }
                }
            }
        }

        var allNodes = new HashSet<DependencyNode>();
        for (var nodes : providerIndex.values()) {
            allNodes.addAll(nodes);
        }

        // Sắp xếp topo: bắt đầu từ các node không còn consumer nào
        var zeroIndegree = new HashSet<DependencyNode>();
        for (var node : allNodes) {
            if (node.consumers.isEmpty()) {
                zeroIndegree.add(node);
            }
        }

        int sorted = 0;
        while (!zeroIndegree.isEmpty()) {
            var node = zeroIndegree.iterator().next();
            zeroIndegree.remove(node);
            sorted++;
            for (DependencyNode provider : node.providers) {
                provider.consumers.remove(node);
                if (provider.consumers.isEmpty()) {
                    zeroIndegree.add(provider);
                }
            }
        }

        // A component that provides no type is no node, so the sorted nodes are counted against
        // all nodes.
        if (sorted != allNodes.size()) {
            var cycleComponents = new ArrayList<ComponentInfo>();
            for (var node : allNodes) {
                // Example: if A depends on B and B depends on A, neither ever loses its last
                // consumer. The zero set starts empty, sorted stays 0 against 2 nodes, and both
                // are listed.
                if (!node.consumers.isEmpty() && !node.providers.isEmpty()) {
                    cycleComponents.add(node.info);
                }
            }
            throw new DependencyException("Dependency cycle detected: " + Arrays.toString(cycleComponents.toArray()), 11);
        }
    }
}
