#!/usr/bin/env bash
# Lays the sources that are in the build, unpacks the AARs that Maven fetched into target/classes,
# runs Debian's aapt on the app's and the AARs' resources (R.java and the resource package for Robolectric).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath -m "${1:-target}")
FW=/usr/share/android-framework-res/framework-res.apk

# 1. sources: every file of src/main/java and stubs/ except those listed in build/excluded.txt
rm -rf $T/included-src && mkdir -p $T/included-src
grep -v '^\s*\(#\|$\)' "${EXCLUDED:-build/excluded.txt}" | awk '{print $1}' | sort > $T/excluded.list || true
for root in src/main/java stubs; do
  [ -d $root ] || continue
  (cd $root && find . -name '*.java' -o -name '*.kt' | sed 's|^\./||' | sort) | while read -r f; do
    if ! grep -qxF "$root/$f" $T/excluded.list; then
      mkdir -p "$T/included-src/$(dirname "$f")"
      ln -sf "$PWD/$root/$f" "$T/included-src/$f"
    fi
  done
done

# 2. AARs: classes into target/classes, res (rewritten for aapt 1) into target/aar-res
if [ ! -f $T/aars.stamp ] || [ pom.xml -nt $T/aars.stamp ]; then
  rm -rf $T/aar-res $T/aar-tmp && mkdir -p $T/aar-res $T/classes $T/aar-tmp
  : > $T/aar-packages.txt
  for aar in $T/libs/*.aar; do
    n=$(basename "$aar" .aar); d=$T/aar-tmp/$n
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes; fi
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      mv "$d/res" $T/aar-res/$n
      echo "$n $pkg" >> $T/aar-packages.txt
    fi
  done
  rm -f $T/classes/module-info.class
  find $T/classes/META-INF -type f ! -name '*.kotlin_module' -delete
  python3 build/fix_res.py $T/aar-res
  rm -rf $T/aar-tmp
  touch $T/aars.stamp
fi

# 3. aapt: R for the app and each library, and the resource package
mkdir -p $T/generated-sources/r
S_ARGS=(-S src/main/res)
for n in $(awk '{print $1}' $T/aar-packages.txt); do S_ARGS+=(-S $T/aar-res/$n); done
PKGS=$(awk '{print $2}' $T/aar-packages.txt | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S_ARGS[@]}" -I $FW \
  --extra-packages "$PKGS" -J $T/generated-sources/r -F $T/app.ap_ >$T/aapt.log 2>&1 || { cat $T/aapt.log; exit 1; }

# 4. where Robolectric finds the resources
mkdir -p $T/test-config/com/android/tools
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.syvonix.friendyouremotionsandtrackmoods
PROPS
